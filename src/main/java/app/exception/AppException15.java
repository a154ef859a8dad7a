package app.exception;

public class AppException15 extends RuntimeException {
}
