/*
 * Carries the two identifiers used to ask for one order's details, an order UUID and an ERP order
 * number, either of which may be null.
 */
package com.torlera.core.models.services;

public class GetOrderDetailRequest extends IntershopServiceRequest {

	private String orderUuid;
	private String erpOrderNo;

	public String getOrderUuid() {
		return orderUuid;
	}

	public void setOrderUuid(final String orderUuid) {
		this.orderUuid = orderUuid;
	}

	public String getErpOrderNo() {
		return erpOrderNo;
	}

	public void setErpOrderNo(final String erpOrderNo) {
		this.erpOrderNo = erpOrderNo;
	}

	/**
	 * Checks the exact class, then super.equals, then both identifiers, where two nulls match;
	 * hashCode likewise starts from super.hashCode, so equal requests always hash alike.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		final GetOrderDetailRequest that = (GetOrderDetailRequest) o;

		if (orderUuid != null ? !orderUuid.equals(that.orderUuid) : that.orderUuid != null)
			return false;
		return erpOrderNo != null ?
				erpOrderNo.equals(that.erpOrderNo) :
				that.erpOrderNo == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (orderUuid != null ? orderUuid.hashCode() : 0);
		result = 31 * result + (erpOrderNo != null ? erpOrderNo.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "GetOrderDetailRequest{" +
				"orderUuid='" +
				orderUuid +
				'\'' +
				", erpOrderNo='" +
				erpOrderNo +
				'\'' +
				'}';
	}
}
