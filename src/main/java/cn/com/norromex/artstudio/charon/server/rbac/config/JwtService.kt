/*
 * Builds compact JWTs by hand with Jackson and the JDK Mac.
 */
package cn.com.norromex.artstudio.charon.server.rbac.config

import com.fasterxml.jackson.databind.ObjectMapper

import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.springframework.security.core.userdetails.UserDetails
import org.springframework.stereotype.Service

/**
 * Issues HS256-signed JSON Web Tokens for authenticated users. The signing key is drawn at random
 * when the service is created, so tokens stay valid until the server restarts or they expire.
 */
@Service
class JwtService {
    /**
     * 32 random bytes, which is 256 bits, form the HMAC-SHA256 key.
     */
    private val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, ALGORITHM)
    private val mapper = ObjectMapper()
    /**
     * JWT segments use base64url without the trailing "=" padding.
     */
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    fun generateToken(userDetails: UserDetails): String {
        val now = Instant.now()
        // The header is encoded the same way as the claims.
        val header = encode(mapOf("alg" to "HS256", "typ" to "JWT"))
        // The roles claim lists each authority string. Both iat and exp are epoch seconds, so iat
        // 1000 gives exp 1000 + 86400 = 87400.
        val claims = encode(
            mapOf(
                "sub" to userDetails.username,
                "roles" to userDetails.authorities.map { it.authority },
                "iat" to now.epochSecond,
                "exp" to now.plus(VALIDITY).epochSecond,
            )
        )
        // The signature covers exactly header.claims, taken as bytes in the platform default
        // charset.
        val content = "$header.$claims"
        // Each call gets and initialises its own Mac, so concurrent calls share no Mac state.
        val signature = Mac.getInstance(ALGORITHM).apply { init(key) }.doFinal(content.toByteArray())
        return "$content.${encoder.encodeToString(signature)}"
    }

    /**
     * Jackson serialises the map to JSON bytes, which are then base64url-encoded.
     */
    private fun encode(value: Map<String, Any?>): String = encoder.encodeToString(mapper.writeValueAsBytes(value))

    companion object {
        private const val ALGORITHM = "HmacSHA256"
        // 24 hours, which is 86400 seconds, added to the issue time.
        private val VALIDITY: Duration = Duration.ofHours(24)
    }
}
