/*
 * Boots Spring with auto-configuration and component scanning rooted at this package, so beans in
 * its subpackages are picked up.
 */
package com.pellador.bp;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 埋点服务启动类
 */
@SpringBootApplication
public class BpApplication {

    public static void main(String[] args) {
        SpringApplication.run(BpApplication.class, args);
    }
}
