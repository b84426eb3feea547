/*
 * Pairs an app name with a tenant id; DeepLinkCodec writes and reads the two fields in this order.
 */
package authapi;

// Names the app, and the tenant when there is one, that a user call is for.
public class DeepLinkRequest {
    public String appName;
    public String tenantId;

    public DeepLinkRequest(String appName, String tenantId) {
        this.appName = appName;
        this.tenantId = tenantId;
    }
}
