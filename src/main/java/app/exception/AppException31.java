package app.exception;

public class AppException31 extends RuntimeException {
}
