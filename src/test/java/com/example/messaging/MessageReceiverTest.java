/*
 * Boots the receiver from receiver.xml against a non-persistent ActiveMQ broker with stdout
 * captured, sends a text and a bytes message to the "messages" queue, and checks both were printed
 * in order.
 */
package com.example.messaging;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerFactory;
import org.junit.Test;
import org.springframework.jms.core.JmsTemplate;

public class MessageReceiverTest {
    @Test
    public void printsTextAndBytesMessages() throws Exception {
        // The second argument starts the broker right away, on the port a default
        // ActiveMQConnectionFactory connects to.
        BrokerFactory.createBroker("broker:(tcp://localhost:61616)?persistent=false", true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes printed lines visible to the polling loop.
        System.setOut(new PrintStream(out, true));
        MessageReceiver.main(new String[] {"receiver.xml"});
        JmsTemplate jms = new JmsTemplate(new ActiveMQConnectionFactory());
        jms.convertAndSend("messages", "hi");
        jms.convertAndSend("messages", "yo".getBytes());
        // Waits up to 100 × 100 ms = 10 s for the second message, since the listener prints on
        // another thread.
        for (int i = 0; i < 100 && !out.toString().contains(": yo"); i++) {
            Thread.sleep(100);
        }
        // Matches println endings on any platform.
        String n = System.lineSeparator();
        assertTrue(out.toString(), out.toString().contains("Text" + n + "We've got a message: hi" + n + "Bytes" + n + "We've got a message: yo"));
    }
}
