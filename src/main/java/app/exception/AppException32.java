package app.exception;

public class AppException32 extends RuntimeException {
}
