package app.exception;

public class AppException26 extends RuntimeException {
}
