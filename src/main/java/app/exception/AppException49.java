package app.exception;

public class AppException49 extends RuntimeException {
}
