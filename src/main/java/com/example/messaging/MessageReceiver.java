/*
 * Receives JMS messages, turns a byte or text body into a string and prints it to standard output.
 * main builds a Spring context from the XML file paths given as arguments.
 */
package com.example.messaging;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.springframework.context.support.FileSystemXmlApplicationContext;

public class MessageReceiver implements MessageListener {
    @Override
    public void onMessage(Message message) {
        try {
            String msg = null;
            if (message instanceof BytesMessage) {
                System.out.println("Bytes");

                BytesMessage bytesMessage = (BytesMessage)message;
                // The body length is read before readBytes so the array holds the whole body in
                // one read.
                int size = (int)bytesMessage.getBodyLength();
                byte[] messageBytes = new byte[size];
                bytesMessage.readBytes(messageBytes);

                // Decodes with the platform default charset.
                msg = new String(messageBytes);
            } else if (message instanceof TextMessage) {
                System.out.println("Text");
                msg = ((TextMessage)message).getText();
            }

            // For message types other than bytes or text, msg stays null and "null" is printed.
            System.out.println("We've got a message: " + msg);
        } catch (Exception ex) {
            // Failures are printed, not rethrown.
            System.err.println(ex.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
        new FileSystemXmlApplicationContext(args);
    }
}
