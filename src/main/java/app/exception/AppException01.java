package app.exception;

public class AppException01 extends RuntimeException {
}
