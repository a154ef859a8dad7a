package app.exception;

public class AppException03 extends RuntimeException {
}
