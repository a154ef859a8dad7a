package app.exception;

public class AppException42 extends RuntimeException {
}
