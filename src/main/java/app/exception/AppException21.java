package app.exception;

public class AppException21 extends RuntimeException {
}
