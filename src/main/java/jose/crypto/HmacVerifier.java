/*
 * Verifies HMAC signatures by recomputing the MAC over the signed content with the shared secret
 * and the header's algorithm, then comparing it to the decoded signature. Critical headers are
 * checked first, and an unaccepted header yields false without computing anything.
 */
package jose.crypto;

import cryptoimpl.CriticalHeaderChecker;
import cryptoimpl.Hmac;
import cryptoimpl.HmacBase;

import jose.CryptoException;
import jose.KeySizeException;
import jose.SignatureHeader;
import jose.SignatureVerifier;

import java.util.Set;

import javax.crypto.SecretKey;

public class HmacVerifier extends HmacBase implements SignatureVerifier
{
	private final CriticalHeaderChecker headerChecker = new CriticalHeaderChecker();

	public HmacVerifier(byte[] secretKey) throws KeySizeException
	{
		this(secretKey, null);
	}

	@Override
	public boolean verify(SignatureHeader header, byte[] signedContent, codec.EncodedBytes signature) throws CryptoException
	{
		if (!headerChecker.accepts(header))
		{
			return false;
		}

		final byte[] hmac = Hmac.compute(HmacBase.jcaName(header.getAlgorithm()), getSecret(), signedContent, getContext().getProvider());

		// The comparison takes the same time however many leading bytes match; differing lengths
		// give false.
		return cryptoutil.ConstantTime.areEqual(hmac, signature.decode());
	}

	public HmacVerifier(SecretKey secretKey) throws KeySizeException
	{
		// The key's encoded bytes become the secret, with no deferred critical headers.
		this(secretKey.getEncoded());
	}

	public HmacVerifier(byte[] secretKey, Set<String> defCritHeaders) throws KeySizeException
	{
		super(secretKey, HmacBase.SUPPORTED_ALGORITHMS);
		// Null from the one-argument constructors leaves no deferred critical headers.
		headerChecker.setDeferredHeaders(defCritHeaders);
	}
}
