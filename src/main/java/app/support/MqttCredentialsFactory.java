/*
 * Builds the MQTT connection settings and topic names for branch devices. The broker host is the
 * main host prefixed with "mqtt.", reached over SSL on a fixed port, and topics are paths built
 * from the branch id.
 */
package app.support;

import com.torlera.core.models.services.MQTTCredentials;

/**
 * The broker login of the branch devices and the topics a branch's QR reader and scan area
 * publish on.
 */
public class MqttCredentialsFactory {
    /**
     * 8883 is the standard port for MQTT over TLS, which is why SSL is switched on with it.
     */
    static final int PORT = 8883;

    public MQTTCredentials createCredentials() {
        // The tenant from AppConfig is passed as the third credential argument.
        return new MQTTCredentials("mqtt." + AppConfig.getHostMain(), PORT, AppConfig.getTenant(), "").setSslEnabled(true);
    }

    /**
     * e.g. "branch/1234/reader/QR-7" for device QR-7 of branch 1234.
     */
    public String getReaderTopic(String branchId, String device) {
        return "branch/" + branchId + "/reader/" + device;
    }

    public String getScanAreaTopic(String branchId) {
        // Every branch has one scan-area topic with a fixed suffix; no device part is used.
        return "branch/" + branchId + "/Scan_Area_QR_Reader";
    }
}
