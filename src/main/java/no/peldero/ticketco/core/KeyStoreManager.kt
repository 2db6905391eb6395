/*
 * Wraps the Android Keystore to create RSA key pairs under an alias and to encrypt and decrypt
 * strings with them. The constructor loads the store and reads its aliases. createNewKeys must
 * have run for an alias before encryptString or decryptString can find its entry. encryptString
 * uses the certificate's public key and returns Base64 text, and decryptString reverses this with
 * the private key; errors in either are logged through Timber and returned as null.
 */
package no.peldero.ticketco.core

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.util.ArrayList
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import javax.security.auth.x500.X500Principal
import timber.log.Timber

@Singleton
class KeyStoreManager @Inject constructor(){
    private val keyAliases: MutableList<String> = ArrayList()

    /**
     * Stays null if getInstance or load failed in init; every keyStore?. call then does nothing or
     * yields null.
     */
    private var keyStore: KeyStore? = null

    init {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android Keystore must be loaded with a null parameter before entries can be
            // read.
            keyStore?.load(null)
        } catch (e: Exception) {
        }
        refreshKeys()
    }

    private fun refreshKeys() {
        try {
            val aliases = keyStore?.aliases()
            // The elvis return leaves the method when there is no store, and so no enumeration.
            while ((aliases?.hasMoreElements() ?: return)) {
                keyAliases.add(aliases.nextElement())
            }
        } catch (e: Exception) {
        }
    }

    fun createNewKeys(alias: String, context: Context) {
        try {
            // Create new key if needed
            if (keyStore?.containsAlias(alias) != true) {
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The self-signed certificate is valid from now until the same moment one year
                // later.
                end.add(Calendar.YEAR, 1)
                val spec = KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(X500Principal("CN=Sample Name, O=Android Authority"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.time)
                    .setEndDate(end.time)
                    .build()
                val generator =
                    KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                generator.initialize(spec)
                // With the AndroidKeyStore provider, generating the pair stores it under the
                // alias; the returned pair is not needed.
                generator.generateKeyPair()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        refreshKeys()
    }

    fun deleteKey(alias: String)  {
        try {
            keyStore?.deleteEntry(alias)
            refreshKeys()
        } catch (e: KeyStoreException) {
            Timber.e(e)
        }
    }

    fun encryptString(alias: String, data: String): String? {
        return try {
            val privateKeyEntry =
                keyStore?.getEntry(alias, null) as KeyStore.PrivateKeyEntry
            val publicKey = privateKeyEntry.certificate.publicKey
            // Encrypt the text
            val input =
                Cipher.getInstance("RSA/ECB/PKCS1Padding")
            input.init(Cipher.ENCRYPT_MODE, publicKey)
            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream =
                CipherOutputStream(
                    outputStream,
                    input
                )
            cipherOutputStream.write(data.toByteArray(Charset.forName("UTF-8")))
            // The RSA cipher buffers input until doFinal, which close triggers, so the encrypted
            // block only reaches outputStream here.
            cipherOutputStream.close()
            val vals = outputStream.toByteArray()
            // decryptString decodes with the same Base64.DEFAULT flag, which tolerates the line
            // breaks this encoding inserts.
            Base64.encodeToString(vals, Base64.DEFAULT)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun decryptString(alias:String, encryptedData: String): String? {
        // Blank input returns an empty string without touching the store.
        if (encryptedData.isNullOrBlank()) return ""
        return try {
            val privateKeyEntry =
                keyStore?.getEntry(alias, null) as KeyStore.PrivateKeyEntry
            val privateKey = privateKeyEntry.privateKey
            val output =
                Cipher.getInstance("RSA/ECB/PKCS1Padding")
            output.init(Cipher.DECRYPT_MODE, privateKey)
            val cipherInputStream = CipherInputStream(
                ByteArrayInputStream(
                    Base64.decode(encryptedData, Base64.DEFAULT)
                ), output
            )
            val values = ArrayList<Byte>()
            var nextByte: Int
            // Reads decrypted bytes one at a time until -1, then copies them into an array for
            // decoding.
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.add(nextByte.toByte())
            }
            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values[i]
            }
            String(bytes, 0, bytes.size, Charsets.UTF_8)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
