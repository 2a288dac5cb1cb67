package com.emc.brs.auth.server.security;

/**
 * Entities that implement this interface will be used to encrypt and decrypt objects.
 */
public interface Encryptor
{
	/**
	 * Decrypt passed in string.
	 *
	 * @param data data to be decrypted
	 * @return decrypted string
	 */
	public String decrypt(String data);

	/**
	 * Encrypt passed in string.
	 *
	 * @param data data to be encrypted
	 * @return encrypted string
	 */
	public String encrypt(String data);
}
