/*
 * Holds a map point as latitude, longitude and position text; the boxed Double coordinates may be
 * null.
 */
package com.norbero.wmq.bean.bean_v1;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class QcMapInfoEntity {

    private Double geoLat;
    private Double geoLng;
    private String position;


}
