package app.exception;

public class AppException27 extends RuntimeException {
}
