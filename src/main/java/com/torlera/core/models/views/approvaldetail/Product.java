package com.torlera.core.models.views.approvaldetail;

import app.support.ProductDetailState;
import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Product {
    private List<GetModelFilterAttributesResponse.ModelFilterAttribute> modelFilterAttributes;
    private String number;
    private List<String> name;
    private String imageUrl;
    private String designation;
    private List<String> productNumber;
    private ProductDetailState identifier;
    private String categoryId;
    private String articleNumber;
}
