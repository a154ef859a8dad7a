/*
 * Extends CryptoConfig with separate providers for ciphers, MACs and signatures, each falling back
 * to the base provider when left null.
 */
package crypto.config;

import java.security.Provider;
import java.security.SecureRandom;

public final class ProviderConfig extends CryptoConfig 
{
	private Provider cipherProvider;
	private Provider macProvider;
	private Provider signatureProvider;
	
	public ProviderConfig() 
	{
		this(null, null, null, null, null);
	}
	
	public Provider getMacProvider() 
	{
		// Falls back through getProvider. With every provider null, as after the no-argument
		// constructor, this returns null.
		return (macProvider == null) ? getProvider() : macProvider;
	}

	public Provider getCipherProvider() 
	{
		return (cipherProvider == null) ? getProvider() : cipherProvider;
	}

	public Provider getSignatureProvider() 
	{
		return (signatureProvider == null) ? getProvider() : signatureProvider;
	}

	public ProviderConfig(Provider provider,
			Provider cipherProvider, Provider macProvider,
			Provider signatureProvider, SecureRandom random)
	{
		super(provider, random);
		this.cipherProvider = cipherProvider;
		this.macProvider = macProvider;
		this.signatureProvider = signatureProvider;
	}
	
}
