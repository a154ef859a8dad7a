package app.exception;

public class AppException24 extends RuntimeException {
}
