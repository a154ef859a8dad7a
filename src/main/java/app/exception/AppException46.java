package app.exception;

public class AppException46 extends RuntimeException {
}
