package app.exception;

public class AppException25 extends RuntimeException {
}
