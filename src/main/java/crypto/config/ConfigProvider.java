/*
 * Supplies a CryptoConfig through a single getConfig method.
 */
package crypto.config;

public interface ConfigProvider
{
	CryptoConfig getConfig();
}
