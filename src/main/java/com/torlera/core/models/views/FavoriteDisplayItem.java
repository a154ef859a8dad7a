package com.torlera.core.models.views;

import app.support.ProductDetailState;
import disposables.Disposable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FavoriteDisplayItem {
    private String name;
    private ProductDetailState identifier;
    private Disposable identifier2;
    private String imageUrl;
    private String productNumber;
    private String designation;
}
