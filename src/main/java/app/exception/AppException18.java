package app.exception;

public class AppException18 extends RuntimeException {
}
