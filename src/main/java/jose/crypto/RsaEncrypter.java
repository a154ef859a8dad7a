/*
 * Encrypts content for an RSA public key. Each call takes a content encryption key, either the
 * fixed one given at construction or a fresh random one. It wraps that key with the public key
 * using the scheme the header's algorithm names, then encrypts the content with it and attaches
 * the wrapped key to the result. The constructor requires a public key, and it accepts a fixed
 * content key only if that key's algorithm is AES or ChaCha20.
 */
package jose.crypto;

import cryptoimpl.AlgorithmMessages;
import cryptoimpl.ContentCrypto;
import cryptoimpl.RsaEncryptionBase;
import cryptoimpl.RsaOaepKeyWrap;
import cryptoimpl.RsaOaepShaKeyWrap;
import cryptoimpl.RsaPkcsKeyWrap;

import jose.ContentEncryption;
import jose.CryptoException;
import jose.EncryptedParts;
import jose.EncryptionAlgorithm;
import jose.EncryptionHeader;
import jose.Encrypter;

import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.SecretKey;

public class RsaEncrypter extends RsaEncryptionBase implements Encrypter
{
	private final RSAPublicKey publicKey;
	/**
	 * Null means a new key per call; when set, the same key encrypts every message.
	 */
	private final SecretKey contentKey;

	public RsaEncrypter(RSAPublicKey publicKey)
	{
		this(publicKey, null);
	}

	@Override
	public EncryptedParts encrypt(EncryptionHeader jweObject, byte[] clearText) throws CryptoException
	{
		final EncryptionAlgorithm alg = jweObject.getAlgorithm();
		final ContentEncryption enc = jweObject.getEncryption();
		final SecretKey cek;

		if (this.contentKey != null)
		{
			cek = this.contentKey;
		}
		else
		{
			// The generated key is sized for the header's content encryption and drawn from the
			// context's secure random source.
			cek = ContentCrypto.generateKey(enc, getContext().getSecureRandom());
		}

		final codec.EncodedBytes encryptedKey;

		// Each algorithm maps to one wrap scheme; for example, RSA_OAEP_384 selects the SHA-based
		// OAEP wrap with 384 as its size argument.
		if (alg.equals(EncryptionAlgorithm.RSA1_5))
		{
			encryptedKey = codec.EncodedBytes.encode(RsaPkcsKeyWrap.wrap(publicKey, cek, getContext().getKeyProvider()));
		}
		else if (alg.equals(EncryptionAlgorithm.RSA_OAEP))
		{
			encryptedKey = codec.EncodedBytes.encode(RsaOaepKeyWrap.wrap(publicKey, cek, getContext().getKeyProvider()));
		}
		else if (alg.equals(EncryptionAlgorithm.RSA_OAEP_256))
		{
			encryptedKey = codec.EncodedBytes.encode(RsaOaepShaKeyWrap.wrap(publicKey, cek, 256, getContext().getKeyProvider()));
		}
		else if (alg.equals(EncryptionAlgorithm.RSA_OAEP_384))
		{
			encryptedKey = codec.EncodedBytes.encode(RsaOaepShaKeyWrap.wrap(publicKey, cek, 384, getContext().getKeyProvider()));
		}
		else if (alg.equals(EncryptionAlgorithm.RSA_OAEP_512))
		{
			encryptedKey = codec.EncodedBytes.encode(RsaOaepShaKeyWrap.wrap(publicKey, cek, 512, getContext().getKeyProvider()));
		}
		else
		{
			// The key has already been chosen at this point, but no content is encrypted for an
			// unknown algorithm.
			throw new CryptoException(AlgorithmMessages.unsupportedEncryption(alg, SUPPORTED_ALGORITHMS));
		}

		// The same key that was wrapped encrypts the content, so the recipient can unwrap it and
		// decrypt.
		return ContentCrypto.encrypt(jweObject, clearText, cek, encryptedKey, getContext());
	}

	public RsaEncrypter(RSAPublicKey publicKey, SecretKey contentKey)
	{
		if (publicKey == null)
		{
			throw new IllegalArgumentException("The public RSA key must not be null");
		}
		this.publicKey = publicKey;
		// Names are matched exactly, so "AES" passes while "aes" or "HmacSHA256" is rejected.
		Set<String> assumedAlgos = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("AES", "ChaCha20")));
		if (contentKey != null)
		{
			// A key with no algorithm name is rejected along with any name outside the set.
			if (contentKey.getAlgorithm() != null && assumedAlgos.contains(contentKey.getAlgorithm()))
			{
				this.contentKey = contentKey;
			}
			else
			{
				throw new IllegalArgumentException("The algorithm of the content encryption key (CEK) must be AES or ChaCha20");
			}
		}
		else
		{
			this.contentKey = null;
		}
	}
}
