package app.exception;

public class AppException19 extends RuntimeException {
}
