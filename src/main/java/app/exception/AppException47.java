package app.exception;

public class AppException47 extends RuntimeException {
}
