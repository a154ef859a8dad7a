package app.exception;

public class AppException11 extends RuntimeException {
}
