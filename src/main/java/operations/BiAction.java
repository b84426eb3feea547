/*
 * Contract that combines a path, a value and a state into a result.
 */
package operations;

import dbcore.KeyPath;

// Applies a value at a path.
public interface BiAction {
    Object applyOperation(KeyPath keyPath, Object value, Object state);
}
