package app.exception;

public class AppException22 extends RuntimeException {
}
