package app.exception;

public class AppException10 extends RuntimeException {
}
