/*
 * Pairs a cover with a title; Lombok generates accessors and an all-arguments constructor.
 */
package com.norbero.wmq.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ImageTextBean {
    private String cover;
    private String title;
}
