package app.exception;

public class AppException43 extends RuntimeException {
}
