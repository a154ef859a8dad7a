package app.exception;

public class AppException17 extends RuntimeException {
}
