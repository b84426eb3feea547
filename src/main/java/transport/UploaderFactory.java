/*
 * Mutable bag of the seven values an uploader is built from; only kind is fixed, and it is set at
 * construction.
 */
package transport;

// The transport's uploader factory: the seven values it is built from.
public class UploaderFactory {
    public final int kind;
    public Object contextHolder, registryProvider, storeProvider, scheduler, executorProvider, guardProvider, metricsStoreProvider;

    public UploaderFactory(int kind) {
        this.kind = kind;
    }
}
