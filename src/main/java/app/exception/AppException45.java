package app.exception;

public class AppException45 extends RuntimeException {
}
