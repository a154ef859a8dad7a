package app.exception;

public class AppException28 extends RuntimeException {
}
