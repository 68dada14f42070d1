// Stand-in for the Instamojo payments SDK (1.x): order request errors.
package com.instamojo.android.models;

public class Errors {
    public static class ConnectionError extends Exception {
    }

    public static class ServerError extends Exception {
    }

    public static class AuthenticationError extends Exception {
    }

    public static class ValidationError extends Exception {
        private final Order order;

        public ValidationError(Order order) {
            this.order = order;
        }

        public boolean isValidTransactionID() { return order.isValidTransactionID(); }
        public boolean isValidRedirectURL() { return order.isValidRedirectURL(); }
        public boolean isValidWebhook() { return order.isValidWebhook(); }
        public boolean isValidPhone() { return order.isValidPhone(); }
        public boolean isValidEmail() { return order.isValidEmail(); }
        public boolean isValidAmount() { return order.isValidAmount(); }
        public boolean isValidName() { return order.isValidName(); }
    }
}
