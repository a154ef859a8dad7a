package app.exception;

public class AppException33 extends RuntimeException {
}
