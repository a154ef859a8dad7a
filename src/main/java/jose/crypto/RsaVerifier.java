/*
 * Verifies RSA signatures against one public key. verify returns false for an unaccepted critical
 * header. It then builds a Signature for the header's algorithm, initialises it with the key,
 * feeds in the signed content and checks the decoded signature.
 */
package jose.crypto;

import cryptoimpl.CriticalHeaderChecker;
import cryptoimpl.RsaSignatureBase;
import cryptoimpl.RsaSignatures;

import jose.CryptoException;
import jose.SignatureHeader;
import jose.SignatureVerifier;

import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.util.Set;

public class RsaVerifier extends RsaSignatureBase implements SignatureVerifier
{
	private final CriticalHeaderChecker headerChecker = new CriticalHeaderChecker();
	private final RSAPublicKey publicKey;

	public RsaVerifier(RSAPublicKey publicKey)
	{
		this(publicKey, null);
	}

	@Override
	public boolean verify(SignatureHeader header, byte[] signedContent, codec.EncodedBytes signature) throws CryptoException
	{
		if (!headerChecker.accepts(header))
		{
			return false;
		}

		final Signature verifier = RsaSignatures.newSignature(header.getAlgorithm(), getContext().getProvider());

		try
		{
			// Initialisation has its own try block so a refused key can throw while signature
			// errors below return false.
			verifier.initVerify(publicKey);
		}
		catch (InvalidKeyException e)
		{
			throw new CryptoException("Invalid public RSA key: " + e.getMessage(), e);
		}

		try
		{
			verifier.update(signedContent);
			return verifier.verify(signature.decode());
		}
		catch (SignatureException e)
		{
			// A malformed signature counts as a failed verification, not an error.
			return false;
		}
	}

	public RsaVerifier(RSAPublicKey publicKey, Set<String> defCritHeaders)
	{
		// The key is checked up front so a missing key fails at construction rather than on the
		// first verify.
		if (publicKey == null)
		{
			throw new IllegalArgumentException("The public RSA key must not be null");
		}
		this.publicKey = publicKey;
		// Null from the one-argument constructor leaves no deferred critical headers.
		headerChecker.setDeferredHeaders(defCritHeaders);
	}
}
