package app.exception;

public class AppException35 extends RuntimeException {
}
