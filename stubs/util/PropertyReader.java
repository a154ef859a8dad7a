// Stand-in for PropertySource of the Piwik PRO Android SDK (pro.piwik.sdk, not served).
package util;

/**
 * Empty in this stub, unlike the SDK's PropertySource, which reads the http.agent and
 * java.vm.version system properties.
 */
public class PropertyReader {
}
