/*
 * Turns exceptions thrown by controllers into response bodies. Spring picks the handler whose
 * exception type is closest to the thrown one. Validation, bad-credential and access-denied errors
 * each get their own ErrorResponse, and other runtime errors get a generic 400 ErrorResponse.
 * CharonServerException and any remaining non-runtime exceptions go through handleException, which
 * wraps them in a Response. Every handler prints the stack trace and returns its body through
 * ResponseEntity.ok.
 */
package cn.com.norromex.artstudio.charon.server

import cn.com.norromex.artstudio.charon.server.api.Response
import cn.com.norromex.artstudio.charon.server.api.serverError
import cn.com.norromex.artstudio.charon.server.api.unknownError
import cn.com.norromex.artstudio.charon.server.rbac.dto.ErrorResponse
import jakarta.servlet.http.HttpServletRequest
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.security.access.AccessDeniedException
import org.springframework.security.authentication.BadCredentialsException
import org.springframework.web.bind.MethodArgumentNotValidException
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.bind.annotation.ResponseBody
import org.springframework.web.bind.annotation.ResponseStatus
import org.springframework.web.bind.annotation.RestControllerAdvice

@RestControllerAdvice
class GlobalExceptionHandler {
    /**
     * Builds the Response with serverError for a CharonServerException and with unknownError for
     * anything else; handleCharonServerException also delegates here.
     */
    @ResponseBody
    @ExceptionHandler(Exception::class)
    fun handleException(e: Exception): ResponseEntity<Response> {
        e.printStackTrace()
        return if (e is CharonServerException) {
            ResponseEntity.ok(serverError(e))
        } else {
            ResponseEntity.ok(unknownError(e))
        }
    }

    /**
     * Needed because CharonServerException is a RuntimeException: without this closer match it
     * would be routed to handleRuntimeException instead of serverError.
     */
    @ResponseBody
    @ExceptionHandler(CharonServerException::class)
    fun handleCharonServerException(e: CharonServerException): ResponseEntity<Response> {
        return handleException(e)
    }

    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ExceptionHandler(RuntimeException::class)
    fun handleRuntimeException(e: RuntimeException, request: HttpServletRequest): ResponseEntity<ErrorResponse> {
        e.printStackTrace()
        // The message is the exception's own, which may be null; path is the request URI without
        // its query string.
        val errorResponse = ErrorResponse(
            status = HttpStatus.BAD_REQUEST.value(),
            error = HttpStatus.BAD_REQUEST.reasonPhrase,
            message = e.message,
            path = request.requestURI
        )
        return ResponseEntity.ok(errorResponse)
    }

    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ExceptionHandler(MethodArgumentNotValidException::class)
    fun handleValidationExceptions(ex: MethodArgumentNotValidException, request: HttpServletRequest): ResponseEntity<ErrorResponse> {
        ex.printStackTrace()
        // Joins each field error as "field: message", e.g. errors on name and age give "Validation
        // failed: name: must not be blank, age: must be positive"; with no field errors the
        // message ends after the colon.
        val errors = ex.bindingResult.fieldErrors
            .map { fieldError -> "${fieldError.field}: ${fieldError.defaultMessage}" }
            .joinToString(", ")
        val errorResponse = ErrorResponse(
            status = HttpStatus.BAD_REQUEST.value(),
            error = HttpStatus.BAD_REQUEST.reasonPhrase,
            message = "Validation failed: $errors",
            path = request.requestURI
        )
        return ResponseEntity.ok(errorResponse)
    }

    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    @ExceptionHandler(BadCredentialsException::class)
    fun handleBadCredentialsException(e: BadCredentialsException, request: HttpServletRequest): ResponseEntity<ErrorResponse> {
        e.printStackTrace()
        // Uses a fixed message instead of e.message.
        val errorResponse = ErrorResponse(
            status = HttpStatus.UNAUTHORIZED.value(),
            error = HttpStatus.UNAUTHORIZED.reasonPhrase,
            message = "Invalid username or password",
            path = request.requestURI
        )
        return ResponseEntity.ok(errorResponse)
    }

    @ResponseStatus(HttpStatus.FORBIDDEN)
    @ExceptionHandler(AccessDeniedException::class)
    fun handleAccessDeniedException(e: AccessDeniedException, request: HttpServletRequest): ResponseEntity<ErrorResponse> {
        e.printStackTrace()
        // Uses a fixed message instead of e.message.
        val errorResponse = ErrorResponse(
            status = HttpStatus.FORBIDDEN.value(),
            error = HttpStatus.FORBIDDEN.reasonPhrase,
            message = "Access Denied: You do not have sufficient permissions to access this resource.",
            path = request.requestURI
        )
        return ResponseEntity.ok(errorResponse)
    }

}
