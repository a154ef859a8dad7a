package app.exception;

public class AppException06 extends RuntimeException {
}
