/*
 * Encrypts content directly with the configured secret key as the content encryption key. It first
 * checks that the header names the direct algorithm and that the key's bit length equals what the
 * header's content encryption requires.
 */
package jose.crypto;

import cryptoimpl.AlgorithmMessages;
import cryptoimpl.ContentCrypto;
import cryptoimpl.DirectCryptoBase;

import jose.ContentEncryption;
import jose.CryptoException;
import jose.EncryptedParts;
import jose.EncryptionAlgorithm;
import jose.EncryptionHeader;
import jose.Encrypter;
import jose.KeySizeException;

import javax.crypto.SecretKey;

public class AesDecrypter extends DirectCryptoBase implements Encrypter
{
	public AesDecrypter(SecretKey key) throws KeySizeException
	{
		super(key);
	}

	@Override
	public EncryptedParts encrypt(EncryptionHeader jweObject, byte[] clearText) throws CryptoException
	{
		final EncryptionAlgorithm alg = jweObject.getAlgorithm();

		if (!alg.equals(EncryptionAlgorithm.DIRECT))
		{
			throw new CryptoException(AlgorithmMessages.unsupportedEncryption(alg, SUPPORTED_ALGORITHMS));
		}

		final ContentEncryption enc = jweObject.getEncryption();

		// A mismatched key fails here rather than inside the cipher; for example, a content
		// encryption requiring 256 bits rejects a 128-bit key with a KeySizeException.
		if (enc.keyBitLength() != codec.BitUtils.bitLength(getKey().getEncoded()))
		{
			throw new KeySizeException(enc.keyBitLength(), enc);
		}

		// Null is passed for the encrypted key because nothing is wrapped: the configured key
		// itself encrypts the content.
		return ContentCrypto.encrypt(jweObject, clearText, getKey(), null, getContext());
	}
}
