package app.exception;

public class AppException02 extends RuntimeException {
}
