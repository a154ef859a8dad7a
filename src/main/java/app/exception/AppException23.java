package app.exception;

public class AppException23 extends RuntimeException {
}
