/*
 * Holds an optional security Provider and SecureRandom for cryptographic code; either may be null.
 */
package crypto.config;

import java.security.Provider;
import java.security.SecureRandom;

public class CryptoConfig 
{
	private Provider provider;
	private SecureRandom random;

	public CryptoConfig()
	{
		this(null, null);
	}
	
	public Provider getProvider()
	{
		return provider;
	}

	public SecureRandom getRandom() 
	{
		// With no random set, each call returns a fresh SecureRandom, so repeated calls never
		// share one instance.
		return (random == null) ? new SecureRandom() : random;
	}

	public void setProvider(Provider provider) 
	{
		this.provider = provider;
	}
	
	public CryptoConfig(Provider provider, SecureRandom random)
	{
		this.provider = provider;
		this.random = random;
	}

}
