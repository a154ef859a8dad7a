/*
 * Verifies ECDSA signatures against one EC public key. The constructor derives the algorithm from
 * the key, checks that the key lies on the named curve of that algorithm and records the deferred
 * critical headers. verify throws for an unsupported algorithm. It returns false for an unaccepted
 * critical header, a wrongly sized signature or one that cannot be converted. Otherwise it
 * converts the raw signature to DER and checks it with a JCA Signature, throwing only when the
 * provider refuses the key.
 */
package jose.crypto;

import cryptoimpl.AlgorithmMessages;
import cryptoimpl.CriticalHeaderChecker;
import cryptoimpl.EcdsaBase;
import cryptoimpl.EcdsaSupport;

import jose.CryptoException;
import jose.SignatureHeader;
import jose.SignatureVerifier;
import jose.SigningAlgorithm;

import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.util.Set;

public class EcdsaVerifier extends EcdsaBase implements SignatureVerifier
{
	private final CriticalHeaderChecker headerChecker = new CriticalHeaderChecker();
	private final ECPublicKey publicKey;

	public EcdsaVerifier(ECPublicKey publicKey) throws CryptoException
	{
		// Null leaves the checker with no deferred critical headers.
		this(publicKey, null);
	}

	@Override
	public boolean verify(SignatureHeader header, byte[] signedContent, codec.EncodedBytes signature) throws CryptoException
	{
		final SigningAlgorithm alg = header.getAlgorithm();

		if (!supportedAlgorithms().contains(alg))
		{
			throw new CryptoException(AlgorithmMessages.unsupportedSigning(alg, supportedAlgorithms()));
		}

		if (!headerChecker.accepts(header))
		{
			return false;
		}

		final byte[] jwsSignature = signature.decode();
		// The expected length depends on the header's algorithm, so a signature sized for another
		// curve is rejected before any conversion is attempted.
		if (EcdsaSupport.signatureLength(header.getAlgorithm()) != jwsSignature.length)
		{
			return false;
		}

		final byte[] derSignature;

		try
		{
			// JCA ECDSA verification takes a DER-encoded signature, while the encoded form here is
			// a fixed-length raw value.
			derSignature = EcdsaSupport.toDer(jwsSignature);
		}
		catch (CryptoException e)
		{
			return false;
		}

		final Signature verifier = EcdsaSupport.newSignature(alg, getContext().getProvider());

		try
		{
			verifier.initVerify(publicKey);
			verifier.update(signedContent);
			return verifier.verify(derSignature);
		}
		catch (InvalidKeyException e)
		{
			// A key the provider refuses is a setup problem, so it throws instead of reporting a
			// bad signature.
			throw new CryptoException("Invalid EC public key: " + e.getMessage(), e);
		}
		catch (SignatureException e)
		{
			return false;
		}
	}

	public EcdsaVerifier(ECPublicKey publicKey, Set<String> defCritHeaders) throws CryptoException
	{
		super(EcdsaSupport.algorithmFor(publicKey));
		this.publicKey = publicKey;

		// Only the first named curve listed for the primary algorithm is checked; a key point off
		// that curve stops construction.
		if (!cryptoutil.CurveChecks.isOnCurve(publicKey, ((curves.NamedCurve) curves.NamedCurve.forAlgorithm(primaryAlgorithm()).iterator().next()).toParameterSpec()))
		{
			throw new CryptoException("Curve / public key parameters mismatch");
		}

		headerChecker.setDeferredHeaders(defCritHeaders);
	}
}
