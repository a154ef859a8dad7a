package app.exception;

public class AppException16 extends RuntimeException {
}
